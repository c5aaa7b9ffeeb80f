// Replacement for the Flutter embedding's standard method codec: method calls and success and
// error envelopes over the standard value encoding, for the types the channels carry.
package channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Codecs {
  STANDARD;

  /**
   * Fixed little-endian, where Flutter's codec uses the device's native byte order.
   */
  static final ByteOrder ORDER = ByteOrder.LITTLE_ENDIAN;

  public ByteBuffer encodeMethodCall(MethodCall call) {
    return encode(null, call.method, call.arguments);
  }

  public MethodCall decodeMethodCall(ByteBuffer message) {
    message.order(ORDER);
    // Flutter also rejects a non-string method name or trailing bytes as a corrupted call; this
    // stub does neither.
    return new MethodCall((String) readValue(message), readValue(message));
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return encode(0, result);
  }

  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return encode(1, code, message, details);
  }

  // Gives the result of a success envelope and throws for an error envelope.
  public Object decodeEnvelope(ByteBuffer envelope) {
    envelope.order(ORDER);
    if (envelope.get() == 0) return readValue(envelope);
    // Flutter throws its FlutterException here instead of an IllegalStateException.
    throw new IllegalStateException(readValue(envelope) + ": " + readValue(envelope) + " " + readValue(envelope));
  }

  // A non-null status byte comes first, then each value.
  static ByteBuffer encode(Integer status, Object... values) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (status != null) out.write(status);
    for (Object value : values) writeValue(out, value);
    ByteBuffer buffer = ByteBuffer.allocateDirect(out.size()).order(ORDER);
    buffer.put(out.toByteArray()).flip();
    return buffer;
  }

  static void writeValue(ByteArrayOutputStream out, Object value) {
    if (value == null) {
      out.write(0);
    } else if (value instanceof Boolean) {
      out.write((Boolean) value ? 1 : 2);
    } else if (value instanceof Integer) {
      out.write(3);
      out.writeBytes(ByteBuffer.allocate(4).order(ORDER).putInt((Integer) value).array());
    } else if (value instanceof Long) {
      out.write(4);
      out.writeBytes(ByteBuffer.allocate(8).order(ORDER).putLong((Long) value).array());
    } else if (value instanceof String) {
      byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
      out.write(7);
      writeSize(out, bytes.length);
      out.writeBytes(bytes);
    } else if (value instanceof List) {
      out.write(12);
      writeSize(out, ((List) value).size());
      for (Object item : (List) value) writeValue(out, item);
    } else if (value instanceof Map) {
      out.write(13);
      writeSize(out, ((Map) value).size());
      for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
        writeValue(out, entry.getKey());
        writeValue(out, entry.getValue());
      }
    } else {
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  // Sizes under 254 take one byte; larger ones 255 and four bytes.
  static void writeSize(ByteArrayOutputStream out, int size) {
    // Flutter instead writes 254 and two bytes for sizes up to 65535.
    if (size < 254) {
      out.write(size);
    } else {
      out.write(255);
      out.writeBytes(ByteBuffer.allocate(4).order(ORDER).putInt(size).array());
    }
  }

  static int readSize(ByteBuffer in) {
    int size = in.get() & 0xff;
    // Flutter reads a 254 marker as a two-byte size; here it takes four.
    return size < 254 ? size : in.getInt();
  }

  static Object readValue(ByteBuffer in) {
    switch (in.get()) {
      case 0:
        return null;
      case 1:
        return true;
      case 2:
        return false;
      case 3:
        return in.getInt();
      case 4:
        return in.getLong();
      case 7:
        byte[] bytes = new byte[readSize(in)];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
      case 12:
        List list = new ArrayList();
        for (int n = readSize(in); n > 0; n--) list.add(readValue(in));
        return list;
      case 13:
        Map map = new HashMap();
        for (int n = readSize(in); n > 0; n--) map.put(readValue(in), readValue(in));
        return map;
      default:
        throw new IllegalArgumentException("Message corrupted");
    }
  }
}
