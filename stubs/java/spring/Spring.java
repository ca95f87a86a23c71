// Stand-in for the UI library's spring (Rebound-like): its current and previous state, end value and whether it has finished.
package spring;

public class Spring {
    public boolean finished;
    public double endValue;
    public final State currentState = new State();
    public final State previousState = new State();

    public static class State {
        public double position;
        public double velocity;
    }
}
