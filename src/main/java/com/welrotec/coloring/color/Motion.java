package com.welrotec.coloring.color;

/**
 * Base class for representing motion.
 */
public abstract class Motion {
    // per second
    protected float velocity;

    protected float position;

    // maximum upper limit
    protected float upperLimit = Float.MAX_VALUE;

    // maximum lower limit
    protected float lowerLimit = -Float.MAX_VALUE;

    // last time we update the motion
    protected long timestamp = 0;

    public Motion() {
    }

    public float getPosition() {
        return position;
    }

    public void setUpperLimit(float upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setLowerLimit(float lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void reset(float initialPosition, float initialVelocity, long currentTime) {
        this.velocity = initialVelocity;
        this.position = initialPosition;
        this.timestamp = currentTime;
    }

    protected abstract void advance(int elapsedTimeMillis);

    public void update(long currentTime) {
        // timestamp is 0 until reset is called, so the first update without a reset gives a huge
        // gap, which the clamp below limits.
        int elapsedTime = (int)(currentTime - timestamp);

        // if it takes too long to update, we don't want it to overshoot
        // so limit the elapsed time
        if (elapsedTime > 50) {
            // Every step simulates at most 50 ms, so a stalled frame slows the motion instead of
            // making it jump past its limits.
            elapsedTime = 50;
        }
        advance(elapsedTime);
        timestamp = currentTime;
    }


    /**
     * Settled when speed is below thresholdVelocity and position lies within the limits widened by
     * thresholdPosition on each side.
     */
    public boolean isSettled(float thresholdVelocity, float thresholdPosition) {
        boolean velocityReady = Math.abs(velocity) < thresholdVelocity;
        boolean positionReady = (position - thresholdPosition < upperLimit &&
                position + thresholdPosition > lowerLimit);
        return velocityReady && positionReady;
    }

    /**
     * The result points back inside the limits. For example, position 110 with upperLimit 100
     * gives -10, and position -5 with lowerLimit 0 gives 5. It is 0 inside the limits.
     */
    protected float computeOvershoot() {
        float overshoot = 0;
        if (position > upperLimit) {
            overshoot = upperLimit - position;
        } else if (position < lowerLimit) {
            overshoot = lowerLimit - position;
        }
        return overshoot;
    }
}
