// Stand-in for the load-more library's callback (short name p.a.a.d.b): asked for more when the list end shows.
package p.a.a.d;

public interface b_2 {
    void a();
}
