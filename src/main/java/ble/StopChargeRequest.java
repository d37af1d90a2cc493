/*
 * Immutable request naming the port to stop. Equality is port equality, and the hash is the port
 * number itself, so port 2 hashes to 2.
 */
package ble;

public final class StopChargeRequest {
   private final int port;

   public StopChargeRequest(int port) {
      this.port = port;
   }

   public final int getPort() {
      return this.port;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StopChargeRequest)) {
         return false;
      } else {
         StopChargeRequest that = (StopChargeRequest)other;
         return this.port == that.port;
      }
   }

   @Override
   public int hashCode() {
      return this.port;
   }

   @Override
   public String toString() {
      return "StopChargeRequest(port=" + this.port + ")";
   }
}
