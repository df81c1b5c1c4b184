package com.jalvirex.mobile.account;

public final class R
{
  public static final class drawable
  {
    public static final int fxc_kh_assist = 2130837686;
    public static final int fxc_kh_back_icon = 2130837687;
    public static final int fxc_kh_black_bg = 2130837688;
    public static final int fxc_kh_cancel = 2130837689;
    public static final int fxc_kh_cancel_draw = 2130837690;
    public static final int fxc_kh_cancel_land_draw_normal = 2130837691;
    public static final int fxc_kh_cancel_land_draw_selector = 2130837692;
    public static final int fxc_kh_cancel_land_press = 2130837693;
    public static final int fxc_kh_cancel_press = 2130837694;
    public static final int fxc_kh_close = 2130837695;
    public static final int fxc_kh_cornors_buttton = 2130837696;
    public static final int fxc_kh_iv_alert = 2130837697;
    public static final int fxc_kh_kakalib_scan_ray = 2130837698;
    public static final int fxc_kh_line = 2130837699;
    public static final int fxc_kh_ok = 2130837700;
    public static final int fxc_kh_ok_draw = 2130837701;
    public static final int fxc_kh_ok_land = 2130837702;
    public static final int fxc_kh_ok_land_draw = 2130837703;
    public static final int fxc_kh_ok_land_press = 2130837704;
    public static final int fxc_kh_ok_press = 2130837705;
    public static final int fxc_kh_progress_bar = 2130837706;
    public static final int fxc_kh_re = 2130837707;
    public static final int fxc_kh_record_success = 2130837708;
    public static final int fxc_kh_take_photo_draw = 2130837709;
    public static final int fxc_kh_take_photo_land_draw = 2130837710;
    public static final int fxc_kh_takephoto = 2130837711;
    public static final int fxc_kh_takephoto_land = 2130837712;
    public static final int fxc_kh_takephoto_land_press = 2130837713;
    public static final int fxc_kh_takephoto_press = 2130837714;
    public static final int fxc_kh_upload = 2130837715;
    public static final int fxc_kh_upload_bg = 2130837716;
    public static final int fxc_kh_video_btn = 2130837717;
    public static final int fxc_kh_video_cancel = 2130837718;
    public static final int fxc_kh_video_ok = 2130837719;
    public static final int fxc_kh_video_photo = 2130837720;
    public static final int fxc_kh_ys = 2130837721;
    public static final int fxc_kh_yx = 2130837722;
    public static final int fxc_kh_zs = 2130837723;
    public static final int fxc_kh_zx = 2130837724;
  }

  public static final class id
  {
    public static final int assist = 2131624157;
    public static final int btn_apply_video = 2131624151;
    public static final int btn_get_photo = 2131624160;
    public static final int btn_leave = 2131624184;
    public static final int btn_photo_cancel = 2131624162;
    public static final int btn_photo_ok = 2131624161;
    public static final int fragment_container = 2131624069;
    public static final int fxc_action_back = 2131624152;
    public static final int fxc_action_title = 2131624153;
    public static final int fxc_kh_btn_delete = 2131624139;
    public static final int fxc_kh_btn_play = 2131624135;
    public static final int fxc_kh_btn_upload = 2131624142;
    public static final int fxc_kh_btn_video = 2131624140;
    public static final int fxc_kh_btn_video_cancel = 2131624141;
    public static final int fxc_kh_linear_stop = 2131624138;
    public static final int fxc_kh_notice_text = 2131624136;
    public static final int fxc_kh_offline_surfaceview = 2131624133;
    public static final int fxc_kh_ok_layout = 2131624134;
    public static final int fxc_kh_progress_bar = 2131624137;
    public static final int fxc_kh_tv_record_time = 2131624132;
    public static final int fxc_kh_web_back = 2131624185;
    public static final int fxc_kh_web_title = 2131624186;
    public static final int image_delete = 2131624171;
    public static final int image_line1 = 2131624173;
    public static final int image_line2 = 2131624175;
    public static final int image_photo = 2131624174;
    public static final int image_ys = 2131624169;
    public static final int image_yx = 2131624170;
    public static final int image_zs = 2131624167;
    public static final int image_zx = 2131624168;
    public static final int img = 2131624164;
    public static final int img_video_photo = 2131624144;
    public static final int linear = 2131624159;
    public static final int ll_queue_hint = 2131624147;
    public static final int photo_view = 2131624154;
    public static final int picture_scan_line = 2131624156;
    public static final int pv_view = 2131624155;
    public static final int rela__queue_hint = 2131624143;
    public static final int rela_top = 2131624165;
    public static final int sfv_view = 2131624150;
    public static final int sign_notice = 2131624163;
    public static final int sv_local = 2131624183;
    public static final int sv_remote = 2131624177;
    public static final int text_notice = 2131624158;
    public static final int tv = 2131624166;
    public static final int tv_alert = 2131624149;
    public static final int tv_count = 2131624148;
    public static final int tv_custId = 2131624178;
    public static final int tv_occupationNumber = 2131624179;
    public static final int tv_text_msg = 2131624182;
    public static final int tv_title = 2131624172;
    public static final int tv_upload = 2131624176;
    public static final int tv_witnessing_hint = 2131624145;
    public static final int tv_witnessing_staff = 2131624146;
    public static final int userdown_text = 2131624181;
    public static final int userup_text = 2131624180;
  }

  public static final class layout
  {
    public static final int fxc_kh_activity_apply_offline_video = 2130903084;
    public static final int fxc_kh_activity_apply_video = 2130903085;
    public static final int fxc_kh_activity_main = 2130903086;
    public static final int fxc_kh_control_photo_view = 2130903087;
    public static final int fxc_kh_face_photograph = 2130903088;
    public static final int fxc_kh_photograph = 2130903089;
    public static final int fxc_kh_uploadcard = 2130903090;
    public static final int fxc_kh_video_chat = 2130903091;
    public static final int fxc_kh_web_title_view = 2130903092;
  }

  public static final class xml
  {
    public static final int configuration = 2131034112;
  }
}
