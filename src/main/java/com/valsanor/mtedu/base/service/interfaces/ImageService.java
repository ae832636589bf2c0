package com.valsanor.mtedu.base.service.interfaces;

/**
 * Kept for ServiceFactory.createImageService(); nothing calls a member of it.
 */
public interface ImageService {
}
