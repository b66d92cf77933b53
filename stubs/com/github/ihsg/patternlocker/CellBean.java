// Stand-in for PatternLocker (com.github.ihsg.patternlocker), which no repository serves: one of the nine cells.
package com.github.ihsg.patternlocker;

public class CellBean {
    private final int id;
    private final float centerX;
    private final float centerY;
    private final float radius;
    boolean isHit;

    CellBean(int id, float centerX, float centerY, float radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    int getId() {
        return id;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    boolean contains(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
