/*
 * Fills the rvHomeList field of a TabHomeFragment with the view found by R.id.rv_home_list, cast
 * to ProElement, and sets that field back to null on unbind.
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class  TabHomeFragment$MQBinder<T extends TabHomeFragment> implements MQBinderManager.MQBinder<T>{

	@Override
	public void bind(MQManager $, MQBinderManager.MQBinderSource $source, Object view, T obj){
		obj.rvHomeList = (ProElement) $source.findView($, view, R.id.rv_home_list);
	}

	@Override
	public void unBind(T obj){		
		obj.rvHomeList = null;		
	}
}
