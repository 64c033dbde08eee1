/*
 * Converter that serializes a value to UTF-8 JSON through the adapter and returns the bytes as a
 * d0 labelled application/json.
 */
package j.x.a;

import c.a.b.e_2;
import c.a.b.t;

import h.d0;
import h.y;

import j.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

@SuppressWarnings("ALL")
final class b_2<T> implements f_2<T, d0> {
  private static final y JSON_MEDIA_TYPE = y.e("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final e_2 gson;
  private final t<T> adapter;

  b_2(e_2 gson, t<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public d0 a(T value) throws IOException {
    i.e_2 buffer = new i.e_2();
    Writer writer = new OutputStreamWriter(buffer.M(), UTF_8);
    c.a.b.y.c_2 jsonWriter = gson.p(writer);
    adapter.d(jsonWriter, value);
    // Closing the writer flushes buffered characters into the buffer, so reading the bytes before
    // this step could lose the end of the JSON.
    jsonWriter.close();
    return d0.d(JSON_MEDIA_TYPE, buffer.O());
  }
}
