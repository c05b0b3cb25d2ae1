package com.welrotec.coloring.color;

/**
 * Class for simulating motion using a spring system. The spring motion
 * uses a spring system that follows the basic F = -kx physics equation.
 */
public class SpringMotion extends Motion {
    private float friction;
    private float stiffness;
    private float damping;

    private float computeForce() {
        float force;
        float overshoot = computeOvershoot();
        // Inside the limits only friction slows the motion. Outside them, a spring pulls toward
        // the nearest limit and damping opposes the velocity.
        if (overshoot != 0) {
            force = overshoot * stiffness - damping * velocity;
        } else {
            force = -friction * velocity;
        }
        return force;
    }

    @Override
    protected void advance(int elapsedTimeMillis) {
        float dt = elapsedTimeMillis / 1000.0f;
        float force = computeForce();
        // Constant-force step with unit mass. For example, 20 ms gives dt = 0.02 s.
        position += velocity * dt + 0.5f * force * dt * dt;
        velocity += force * dt;
    }

    /**
     * Compute the spring damping
     *
     * @param stiffnessValue The stiffness value of the spring
     * @param dampingRatio   The damping ratio
     */
    public void configureSpring(float stiffnessValue, float dampingRatio) {
        stiffness = stiffnessValue;
        // Damping of 2·ratio·√k is critical for unit mass at ratio 1. For example, stiffness 100
        // with ratio 1 gives damping 20.
        damping = 2.0f * dampingRatio * (float) Math.sqrt(stiffness);
    }

    /**
     * Set the friction factor
     *
     * @param value The friction factor
     */
    public void setFriction(float value) {
        friction = value;
    }
}
