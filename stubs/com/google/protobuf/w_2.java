// Stand-in for a protobuf message type; it carries nothing.
package com.google.protobuf;

public final class w_2 {
}
