/*
 * Immutable request naming a single port by number. Two requests are equal when their ports match,
 * and the hash is the port value itself.
 */
package ble;

public final class QueryChargeStatusRequest {
   private final int port;

   public QueryChargeStatusRequest(int port) {
      this.port = port;
   }

   public final int getPort() {
      return this.port;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QueryChargeStatusRequest)) {
         return false;
      } else {
         QueryChargeStatusRequest that = (QueryChargeStatusRequest)other;
         return this.port == that.port;
      }
   }

   @Override
   public int hashCode() {
      // Port 3 hashes to 3, so hashes spread exactly as the port numbers do.
      return this.port;
   }

   @Override
   public String toString() {
      return "QueryChargeStatusRequest(port=" + this.port + ")";
   }
}
