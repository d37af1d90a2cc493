/*
 * Immutable request carrying one non-null AuthType. Equality compares that value by reference, and
 * the hash is the value's own hash.
 */
package ble;

import kotlin.jvm.internal.Intrinsics;

public final class QueryConfigurationRequest {
   private final AuthType type;

   public QueryConfigurationRequest(AuthType type) {
      // A null type is rejected here, at construction, rather than failing later inside hashCode.
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
   }

   public final AuthType getType() {
      return this.type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QueryConfigurationRequest)) {
         return false;
      } else {
         QueryConfigurationRequest that = (QueryConfigurationRequest)other;
         return this.type == that.type;
      }
   }

   @Override
   public int hashCode() {
      return this.type.hashCode();
   }

   @Override
   public String toString() {
      return "QueryConfigurationRequest(type=" + this.type + ")";
   }
}
