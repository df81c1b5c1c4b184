/*
 * Keeps a static registry from configuration keys to toolbar classes and creates toolbar instances
 * from it by reflection. InitZdxFrameTool or RegisterToolsClassInfo must run before
 * CreateZdyFrameTool, which returns null while the registry is empty. Each new instance gets its
 * listener before InitFrameTool runs, so setup code can already send messages.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import com.syvitix.FrameCfg.tdxItemInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class tdxZdyFrameToolManage {
	/**
	 * Created on the first registration; a later registration under the same key replaces the
	 * earlier class.
	 */
	private static HashMap<String,Class<?>> mMapToolsClassInfo = null;
	/**
	 * @param szKey {@link tdxItemInfo #mstrID}或{@link tdxItemInfo #mstrType}
	 * @param szToolClass 自定义工具栏按钮Class
	 * @note 注册每个按钮对应的自定义工具栏类,其中字段必须和{@link tdxItemInfo #mstrID}或{@link tdxItemInfo #mstrType}相等
	 */
	public static void RegisterToolsClassInfo(String szKey,Class<?> szToolClass){
		if(mMapToolsClassInfo==null)
			mMapToolsClassInfo = new HashMap<String, Class<?>>();
		mMapToolsClassInfo.put(szKey, szToolClass);
	}
	
	/**
	 * @note 默认注册按钮创建类
	 */
	public static void InitZdxFrameTool(){
		RegisterToolsClassInfo("AddZxg2", ZdyToolAddZxg.class);
		RegisterToolsClassInfo("FenShi", ZdyToolFenShi.class);
		RegisterToolsClassInfo("GGMore", ZdyToolShare.class);
		RegisterToolsClassInfo("GGTrade", ZdyToolGGTrade.class);
		RegisterToolsClassInfo("ToolZsxs", ZdyToolZsxs.class);
		RegisterToolsClassInfo("WebMore", ZdyWebMore.class);
		// The three trade keys map to the same class.
		RegisterToolsClassInfo("BOTTOM_BUY", ZdyToolTradeBtn.class);
		RegisterToolsClassInfo("BOTTOM_SELL", ZdyToolTradeBtn.class);
		RegisterToolsClassInfo("BOTTOM_CANCEL", ZdyToolTradeBtn.class);
	}
	
	/**
	 * @param theItemInfo 工具栏按钮配置文件信息
	 * @return 创建的自定义工具栏按钮，未匹配或创建失败时返回null
	 * @note 根据[tdxItemInfo Id]或[预定义的Type]创建不同类型的自定义工具栏类
	 */
	public static tdxZdyFrameToolBase
			CreateZdyFrameTool(Context context,tdxItemInfo theItemInfo,
			tdxZdyFrameToolBase.tdxToolBarCallBackListener listener){
		tdxZdyFrameToolBase ZdyFrameTool = null;
		if(theItemInfo!=null && mMapToolsClassInfo!=null){
			Class<?> theToolClass = null;
			// The ID is tried first, so a registration under an item's ID takes precedence over
			// one under its type.
			theToolClass = mMapToolsClassInfo.get(theItemInfo.mstrID);
			//先判断ID，如果ID没有，则通过预定义类型判断
			if(theToolClass==null)
				theToolClass = mMapToolsClassInfo.get(theItemInfo.mstrType);
			if(theToolClass==null)
				return null;
			// 得到实现类的构造器
			Constructor<?> constructor = null;
			try {
				@SuppressWarnings("rawtypes")
				Class[] parameterTypes = { Context.class};
				// getConstructor finds only a public constructor taking a single Context, and the
				// class must extend tdxZdyFrameToolBase for the cast below.
				constructor = theToolClass.getConstructor(parameterTypes);
				Object[] pramameters = { context};
				ZdyFrameTool = (tdxZdyFrameToolBase) constructor.newInstance(pramameters);
				ZdyFrameTool.SetToolBacCallBackListener(listener);
				ZdyFrameTool.InitFrameTool(theItemInfo);
	        } catch (NoSuchMethodException e) {
	            e.printStackTrace();
	        } catch (InvocationTargetException e) {
	            e.printStackTrace();
	        } catch (InstantiationException e) {
            	e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        }
		}
		return ZdyFrameTool;
	}
}
