/*
 * Handles java.sql.Timestamp by delegating to whatever adapter Gson has for java.util.Date, so the
 * JSON text format follows that adapter. The factory looks up the Date adapter once, when the
 * Timestamp adapter is created. Reads convert the parsed Date to a Timestamp through its
 * millisecond value.
 */
package app.rennenix;

import com.nimbusds.jose.shaded.gson.Gson;
import com.nimbusds.jose.shaded.gson.TypeAdapter;
import com.nimbusds.jose.shaded.gson.TypeAdapterFactory;
import com.nimbusds.jose.shaded.gson.reflect.TypeToken;
import com.nimbusds.jose.shaded.gson.stream.JsonReader;
import com.nimbusds.jose.shaded.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/** Type adapter that reads and writes Timestamp instances. */
public class SqlTimestampTypeAdapter extends TypeAdapter {
  /** This instance of the type factory will create SqlTimestampTypeAdapters. */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if(typeToken.getRawType() != Timestamp.class) {
        return null;
      }

      // The lookup happens here in the factory so the adapter holds it for its lifetime instead of
      // fetching it per call.
      TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
      return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Timestamp read(JsonReader in) throws IOException {
    Date date = dateAdapter.read(in);
    // A null from the date adapter stays null. Otherwise only whole milliseconds carry over into
    // the Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  public void writeTimestamp(JsonWriter out, Timestamp timestamp) throws IOException {
    // Timestamp is a java.util.Date subclass, so it is passed straight to the Date adapter, and
    // nulls are handled there.
    dateAdapter.write(out, timestamp);
  }

  @Override
  public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
    writeTimestamp(jsonWriter, (Timestamp)value);
  }
}
