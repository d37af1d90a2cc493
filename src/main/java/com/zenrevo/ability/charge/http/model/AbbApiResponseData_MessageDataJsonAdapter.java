/*
 * Converts a JSON object holding an unread count and an array of message entries to a MessageData
 * and back. The array adapter comes from Types.arrayOf, so Moshi uses whatever adapter it resolves
 * for MessageInfo on each element and collects the results into a Java array. Both keys are
 * optional, and unknown keys are skipped.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * A {@link JsonAdapter} for {@link AbbApiResponseData.MessageData}.
 */
public final class AbbApiResponseData_MessageDataJsonAdapter extends JsonAdapter<AbbApiResponseData.MessageData> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> integerAdapter;

  /**
   * Typed as a Java array rather than a List, which must match the MessageData constructor
   * argument and its getter.
   */
  private final JsonAdapter<AbbApiResponseData.MessageData.MessageInfo[]> messageInfoArrayAdapter;

  public AbbApiResponseData_MessageDataJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("unreadCount", "messageList");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    // A boxed Integer lookup, so a JSON null count becomes a Java null rather than an error.
    JsonAdapter<Integer> adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "unreadCount");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.integerAdapter = adapter;

    JsonAdapter<AbbApiResponseData.MessageData.MessageInfo[]> adapter2 = moshi.adapter(Types.arrayOf(AbbApiResponseData.MessageData.MessageInfo.class), SetsKt.emptySet(), "messageList");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.messageInfoArrayAdapter = adapter2;
  }

  @Override
  public AbbApiResponseData.MessageData fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer unreadCount = null;
    AbbApiResponseData.MessageData.MessageInfo[] messageListObj = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: unreadCount = (this.integerAdapter.fromJson(reader));
          break;
        // For example, {"unreadCount":2,"messageList":[{},{}]} yields unreadCount 2 and a
        // two-element array, while leaving out messageList passes null to the constructor.
        case 1: messageListObj = (this.messageInfoArrayAdapter.fromJson(reader));
          break;
        default:
      }
    }
    reader.endObject();

    return new AbbApiResponseData.MessageData(unreadCount, messageListObj);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.MessageData value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null MessageData throws here; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("unreadCount");
    this.integerAdapter.toJson(writer, value_.getUnreadCount());
    writer.name("messageList");
    // Each array element is written in turn through the element adapter resolved for MessageInfo.
    this.messageInfoArrayAdapter.toJson(writer, value_.getMessageList());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 52 = 21 for the prefix + 30 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(52);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.MessageData").append(')');
    return sb.toString();
  }
}
