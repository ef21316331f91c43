/*
 * Adds nothing to FileProvider; it only gives the provider its own class name.
 */
package com.taltetia.update.config;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
}
