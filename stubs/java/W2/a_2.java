// Stand-in for a card SDK interface-layer object (W2.a_2) that deferred tasks run on.
package W2;

public class a_2 {
}
