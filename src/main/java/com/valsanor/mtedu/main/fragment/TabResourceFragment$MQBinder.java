/*
 * Fills the rv_main field of a TabResourceFragment with the view found by R.id.rv_main, cast to
 * ProElement, and sets that field back to null on unbind.
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class  TabResourceFragment$MQBinder<T extends TabResourceFragment> implements MQBinderManager.MQBinder<T>{

	@Override
	public void bind(MQManager $, MQBinderManager.MQBinderSource $source, Object view, T obj){
		obj.rv_main = (ProElement) $source.findView($, view, R.id.rv_main);
	}

	@Override
	public void unBind(T obj){		
		obj.rv_main = null;		
	}
}
