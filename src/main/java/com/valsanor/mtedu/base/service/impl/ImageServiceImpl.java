/*
 * Carries no members of its own: all it offers comes from BaseService and BaseApi.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.service.interfaces.ImageService;

import m.query.main.MQManager;

public class ImageServiceImpl extends BaseService implements ImageService {

    public ImageServiceImpl(MQManager manager) {
        super(manager);
    }
}
