// Stand-in for Matisse (com.zhihu.matisse): the thumbnail loader a pick screen would use. The system's picker shows
// its own thumbnails, so nothing is asked of it here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
