/*
 * Converter that parses a JSON f0 into T using the adapter.
 */
package j.x.a;

import c.a.b.e_2;
import c.a.b.k;
import c.a.b.t;

import h.f0;

import j.f_2;

import java.io.IOException;

@SuppressWarnings("ALL")
final class c_2<T> implements f_2<f0, T> {
  private final e_2 gson;
  private final t<T> adapter;

  c_2(e_2 gson, t<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T a(f0 value) throws IOException {
    c.a.b.y.a_2 jsonReader = gson.o(value.a());
    try {
      T result = adapter.b(jsonReader);
      // Content after the first value, such as a second object, makes the parse fail; the finally
      // block closes value on both success and failure.
      if (jsonReader.X() != c.a.b.y.b_2.END_DOCUMENT) {
        throw new k("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
