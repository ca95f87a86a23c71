// Stand-in for the vendor animation library's deferred target (W1.a_2): the object a it was made for.
package W1;

public class a_2 {
    public Object a;
}
