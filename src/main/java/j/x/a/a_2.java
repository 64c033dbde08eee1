/*
 * Factory that hands out JSON converters, all sharing one e_2 instance. Both c and d look up the
 * adapter for the requested type. c pairs it with a b_2, which writes values into a d0, and d
 * pairs it with a c_2, which reads an f0 back into that type. Instances come only from f or g,
 * because the constructor is private.
 */
package j.x.a;

import c.a.b.e_2;
import c.a.b.t;

import h.d0;
import h.f0;

import j.f_2;
import j.s;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

@SuppressWarnings("ALL")
public final class a_2 extends f_2.a_2 {

    public static a_2 f() {
        return g(new e_2());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
     */
    public static a_2 g(e_2 gson) {
        return new a_2(gson);
    }

    private final e_2 gson;

    private a_2(e_2 gson) {
        // Rejecting null here lets every converter made later use the field without checking it.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override public f_2<?, d0> c(Type type, Annotation[] parameterAnnotations,
                                                                   Annotation[] methodAnnotations, s retrofit) {
        t<?> adapter = gson.k(c.a.b.x.a_2.b(type));
        return new b_2<>(gson, adapter);
    }

    @Override public f_2<f0, ?> d(Type type, Annotation[] annotations,
                                                                 s retrofit) {
        t<?> adapter = gson.k(c.a.b.x.a_2.b(type));
        return new c_2<>(gson, adapter);
    }
}
