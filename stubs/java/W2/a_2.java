// Stand-in for a card SDK interface-layer object (W2.a_2, obfuscated in the SDK) that deferred tasks run on.
package W2;

public class a_2 {
}
