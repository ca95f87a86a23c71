// Stand-in for the UI library's spring force (the shape of androidx SpringForce): moves a value and velocity toward finalPosition over a time step.
package com.garberex.appcompat.animation.dynamicanimation;

public class SpringDynamicForce {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public float velocityThreshold = 0.75f * 62.5f;
    public float valueThreshold = 0.75f;
    private final COUIDynamicAnimation.MassState massState = new COUIDynamicAnimation.MassState();

    public SpringDynamicForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    /** Closed-form damped-spring step of dt milliseconds (as androidx SpringForce). */
    public COUIDynamicAnimation.MassState updateValues(float value, float velocity, long dt) {
        double t = dt / 1000.0;
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x0 = value - finalPosition;
        double x;
        double v;
        if (z > 1) {
            double gp = -z * w0 + w0 * Math.sqrt(z * z - 1);
            double gm = -z * w0 - w0 * Math.sqrt(z * z - 1);
            double b = (gm * x0 - velocity) / (gm - gp);
            double a = x0 - b;
            x = a * Math.exp(gm * t) + b * Math.exp(gp * t);
            v = a * gm * Math.exp(gm * t) + b * gp * Math.exp(gp * t);
        } else if (z == 1) {
            double a = x0;
            double b = velocity + w0 * x0;
            x = (a + b * t) * Math.exp(-w0 * t);
            v = (a + b * t) * Math.exp(-w0 * t) * -w0 + b * Math.exp(-w0 * t);
        } else {
            double wd = w0 * Math.sqrt(1 - z * z);
            double cos = x0;
            double sin = (z * w0 * x0 + velocity) / wd;
            x = Math.exp(-z * w0 * t) * (cos * Math.cos(wd * t) + sin * Math.sin(wd * t));
            v = x * -w0 * z + Math.exp(-z * w0 * t) * (-wd * cos * Math.sin(wd * t) + wd * sin * Math.cos(wd * t));
        }
        massState.value = (float) (x + finalPosition);
        massState.velocity = (float) v;
        return massState;
    }
}
