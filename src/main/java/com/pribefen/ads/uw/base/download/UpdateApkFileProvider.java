package com.pribefen.ads.uw.base.download;

import androidx.core.content.FileProvider;

/**
 * 下载APK
 */
public class UpdateApkFileProvider extends FileProvider {
}
