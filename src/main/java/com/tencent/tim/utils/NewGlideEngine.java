package com.tencent.tim.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine. The system's picker the Matisse stand-in opens shows its own
 * thumbnails, so it asks nothing of it.
 */
public class NewGlideEngine implements ImageEngine {
}
