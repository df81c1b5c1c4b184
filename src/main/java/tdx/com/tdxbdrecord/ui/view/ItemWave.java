/*
 * Describes one wave line by its color and height; the factory uses its int argument directly as
 * the color and fixes the height at one.
 */
package tdx.com.tdxbdrecord.ui.view;

import android.graphics.Color;

import java.util.Random;

public class ItemWave {
    public int line_color =Color.parseColor("#28FFFFFF");//线条颜色
    public int line_height = 1;//线条高度

    public ItemWave(int line_color, int line_height) {
        this.line_color = line_color;
        this.line_height = line_height;
    }

    public static ItemWave getItemWave(int params_type) {
        int color = params_type;
        int lineHeight=1;
        return new ItemWave(color,lineHeight);
    }
    // 得到随机的数据
    private static int getRandom(int count) {
        Random rand = new Random();
        // The result lies in 0 to count-1, and count must be positive.
        count = rand.nextInt(count);

        return count;
    }
}
