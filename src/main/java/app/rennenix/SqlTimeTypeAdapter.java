/*
 * Converts java.sql.Time to and from JSON strings in the "hh:mm:ss a" pattern, which is a 12-hour
 * clock with an AM/PM marker, using the default locale and time zone. FACTORY creates an adapter
 * only for the exact raw type java.sql.Time and returns null otherwise. Reading and writing share
 * one formatter and serialize access to it by locking on the adapter.
 */
package app.rennenix;

import com.nimbusds.jose.shaded.gson.Gson;
import com.nimbusds.jose.shaded.gson.JsonSyntaxException;
import com.nimbusds.jose.shaded.gson.TypeAdapter;
import com.nimbusds.jose.shaded.gson.TypeAdapterFactory;
import com.nimbusds.jose.shaded.gson.reflect.TypeToken;
import com.nimbusds.jose.shaded.gson.stream.JsonReader;
import com.nimbusds.jose.shaded.gson.stream.JsonToken;
import com.nimbusds.jose.shaded.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Type adapter that reads and writes Time instances. */
public final class SqlTimeTypeAdapter extends TypeAdapter {
  /** This instance of the type factory will create SqlTimeTypeAdapters. */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
    }
  };

  /**
   * The pattern has no date fields, so on parse the day comes from SimpleDateFormat's defaults. It
   * also has no sub-second field, so milliseconds are dropped when writing.
   */
  public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  public SqlTimeTypeAdapter() {}

  @Override
  public Time read(JsonReader in) throws IOException {
    Time time;
    // A JSON null is consumed and returned as a null Time.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String timeText = in.nextString();
    try {
      synchronized (this) {
        Date parsedDate = format.parse(timeText);
        time = new Time(parsedDate.getTime());
      }
    } catch (ParseException e) {
      // A ParseException is rethrown as JsonSyntaxException carrying the text and the reader's
      // previous path.
      throw new JsonSyntaxException(
              "Failed parsing '" + timeText + "' as SQL Time; at path " + in.getPreviousPath(), e);
    }

    return time;
  }

  public void writeTime(JsonWriter jsonWriter, Time time) throws IOException {
    if (time == null) {
      jsonWriter.nullValue();
      return;
    }

    String value;
    synchronized (this) {
      // The shared formatter is mutable, so formatting is locked the same way as parsing.
      value = format.format(time);
    }
    jsonWriter.value(value);
  }

  @Override
  public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
    // Non-Time values fail this cast with ClassCastException.
    writeTime(jsonWriter, (Time)value);
  }
}
