/*
 * Immutable value for one response: an int result code, a message, a command type and a payload of
 * any type. Equality and hash cover all four fields. Only msg is checked for null, so cmdType and
 * response may be null.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;

public final class BleResponse<T> {
   private final int code;
   private final String msg;
   private final CommandType cmdType;
   private final T response;

   public BleResponse(int code, String msg, CommandType cmdType, T response) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.code = code;
      this.msg = msg;
      this.cmdType = cmdType;
      this.response = response;
   }

   public final CommandType getCmdType() {
      return this.cmdType;
   }

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final T getResponse() {
      return this.response;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BleResponse)) {
         return false;
      } else {
         BleResponse that = (BleResponse)other;
         if (this.code != that.code) {
            return false;
         } else if (!Intrinsics.areEqual(this.msg, that.msg)) {
            return false;
         } else if (this.cmdType != that.cmdType) {
            return false;
         } else {
            return Intrinsics.areEqual(this.response, that.response);
         }
      }
   }

   @Override
   public int hashCode() {
      int code = this.code;
      byte nullHash = 0;
      // Combines fields by the multiply-by-31 scheme, and a null cmdType or response adds 0.
      // Example: code 2, msg hash 5 and both others null gives ((2*31+5)*31+0)*31+0 = 64387.
      int prefix = (code * 31 + this.msg.hashCode()) * 31;
      int cmdTypeHash;
      if (this.cmdType == null) {
         cmdTypeHash = 0;
      } else {
         cmdTypeHash = this.cmdType.hashCode();
      }
      int responseHash;
      if (this.response == null) {
         responseHash = nullHash;
         return (prefix + cmdTypeHash) * 31 + responseHash;
      } else {
         responseHash = this.response.hashCode();
         return (prefix + cmdTypeHash) * 31 + responseHash;
      }
   }

   @Override
   public String toString() {
      // The text is labeled CDBleRespData rather than with the class name.
      return "CDBleRespData(code=" + this.code + ", msg=" + this.msg + ", cmdType=" + this.cmdType + ", response=" + this.response + ")";
   }
}
