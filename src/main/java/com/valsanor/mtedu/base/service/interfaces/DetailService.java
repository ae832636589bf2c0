package com.valsanor.mtedu.base.service.interfaces;

import java.util.List;

/**
 * Names of the pictures saved to the album, kept on the device, newest first.
 */
public interface DetailService {
    List<String> getMeituList();

    void recordSavedImage(String name);

    void remove(String name);
}
