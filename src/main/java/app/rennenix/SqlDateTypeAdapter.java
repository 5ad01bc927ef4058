/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern, using
 * SimpleDateFormat with its default locale and time zone. FACTORY hands out a fresh adapter only
 * when the requested raw type is exactly java.sql.Date. It returns null for every other type so
 * that Gson tries other factories. read and writeDate share one formatter and lock on the adapter
 * around each use.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Type adapter that reads and writes Date instances. */
public final class SqlDateTypeAdapter extends TypeAdapter {
  /** This instance of the type factory will create SqlDateTypeAdapters. */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // The comparison is by exact class, so a subclass of java.sql.Date gets null here.
      return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
    }
  };

  /**
   * SimpleDateFormat keeps mutable state, so every parse and format below runs inside synchronized
   * (this).
   */
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateTypeAdapter() {}

  @Override
  public Date read(JsonReader in) throws IOException {
    Date date;
    // A JSON null is consumed and mapped to a null Date rather than parsed.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String dateText = in.nextString();
    try {
      synchronized (this) {
        java.util.Date parsedDatr = format.parse(dateText);
        date = new Date(parsedDatr.getTime());
      }
    } catch (ParseException e) {
      // Wraps the parse failure with the offending text and the reader's JSON path, so callers see
      // JsonSyntaxException instead of ParseException.
      throw new JsonSyntaxException(
              "Failed parsing '" + dateText + "' as SQL Date; at path " + in.getPreviousPath(), e);
    }

    return date;
  }

  public void writeDate(JsonWriter jsonWriter, Date date) throws IOException {
    if (date == null) {
      jsonWriter.nullValue();
      return;
    }

    String value;
    synchronized (this) {
      value = format.format(date);
    }
    jsonWriter.value(value);
  }

  @Override
  public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
    // A value that is not a java.sql.Date makes this cast throw ClassCastException.
    writeDate(jsonWriter, (Date)value);
  }
}
