// Stand-in for the vendor animation library's deferred target (obfuscated W1.a_2): the object a it was made for.
package W1;

public class a_2 {
    public Object a;
}
