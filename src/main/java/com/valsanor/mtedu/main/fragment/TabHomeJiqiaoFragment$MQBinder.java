/*
 * Binds the three ProElement fields of a TabHomeJiqiaoFragment (cv_main, iv_share and
 * iv_collection) to the views with the matching ids, and nulls all three on unbind so the fragment
 * keeps no views afterwards.
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class  TabHomeJiqiaoFragment$MQBinder<T extends TabHomeJiqiaoFragment> implements MQBinderManager.MQBinder<T>{

	@Override
	public void bind(MQManager $, MQBinderManager.MQBinderSource $source, Object view, T obj){
		obj.cv_main = (ProElement) $source.findView($, view, R.id.cv_main);
        obj.iv_share = (ProElement) $source.findView($, view, R.id.iv_share);
        obj.iv_collection = (ProElement) $source.findView($, view, R.id.iv_collection);
	}

	@Override
	public void unBind(T obj){		
		obj.cv_main = null;		
		obj.iv_share = null;
        obj.iv_collection = null;
	}
}
