/*
 * Subclasses FileProvider unchanged, inheriting all its content URI behaviour.
 */
package com.tencent.tim.utils;

import androidx.core.content.FileProvider;

public class TUIKitFileProvider extends FileProvider {
}
