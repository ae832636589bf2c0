package com.valsanor.mtedu.base.service.interfaces;

/**
 * Analytics: app start, events and page visits, each given as an id and a readable label.
 */
public interface FileService {
    void initialize();

    void logStart();

    void logEvent(String id, String label);

    void onPageStart(String id, String label);

    void onPageEnd(String id, String label);
}
