/*
 * Immutable result of a query: a result code, three optional counters, an optional bonded value
 * and a list of raw byte-array ids. No field is checked for null, so any of them may be absent.
 * Only four fields have getters; idCount and bonded are read only through equals, hashCode and
 * toString.
 */
package ble;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QueryBluetoothNearbyAuthResponse {
   private final QueryConfigurationResponse.ResultCode queryResult;
   private final Integer idMaxCount;
   private final Integer idCount;
   private final Integer currentIdSeq;
   private final Integer bonded;
   /**
    * Arrays inside the list use identity equality. Two responses holding equal bytes in different
    * arrays are therefore not equal and usually hash differently, and toString prints array
    * identities rather than the bytes.
    */
   private final List<byte[]> ids;

   public QueryBluetoothNearbyAuthResponse(QueryConfigurationResponse.ResultCode queryResult, Integer idMaxCount, Integer idCount, Integer currentIdSeq, Integer bonded, List<byte[]> ids) {
      this.queryResult = queryResult;
      this.idMaxCount = idMaxCount;
      this.idCount = idCount;
      this.currentIdSeq = currentIdSeq;
      this.bonded = bonded;
      this.ids = ids;
   }

   public final Integer getCurrentIdSeq() {
      return this.currentIdSeq;
   }

   public final Integer getIdMaxCount() {
      return this.idMaxCount;
   }

   public final List<byte[]> getIds() {
      return this.ids;
   }

   public final QueryConfigurationResponse.ResultCode getQueryResult() {
      return this.queryResult;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QueryBluetoothNearbyAuthResponse)) {
         return false;
      } else {
         QueryBluetoothNearbyAuthResponse that = (QueryBluetoothNearbyAuthResponse)other;
         // queryResult is compared by reference.
         if (this.queryResult != that.queryResult) {
            return false;
         } else if (!Intrinsics.areEqual(this.idMaxCount, that.idMaxCount)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idCount, that.idCount)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currentIdSeq, that.currentIdSeq)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bonded, that.bonded)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ids, that.ids);
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts at 0 so that a null ids list adds nothing; every other nullable field gets the same
      // 0 default below.
      int idsHash = 0;
      int queryResultHash;
      if (this.queryResult == null) {
         queryResultHash = 0;
      } else {
         queryResultHash = this.queryResult.hashCode();
      }

      int idMaxCountHash;
      if (this.idMaxCount == null) {
         idMaxCountHash = 0;
      } else {
         idMaxCountHash = this.idMaxCount.hashCode();
      }

      int idCountHash;
      if (this.idCount == null) {
         idCountHash = 0;
      } else {
         idCountHash = this.idCount.hashCode();
      }

      int currentIdSeqHash;
      if (this.currentIdSeq == null) {
         currentIdSeqHash = 0;
      } else {
         currentIdSeqHash = this.currentIdSeq.hashCode();
      }

      int bondedHash;
      if (this.bonded == null) {
         bondedHash = 0;
      } else {
         bondedHash = this.bonded.hashCode();
      }

      if (this.ids != null) {
         idsHash = this.ids.hashCode();
      }

      // Example: all fields null gives 0. If only idMaxCount is set, to 4, the result is 4*31^4 =
      // 3694084, since that term is multiplied by 31 four more times.
      return ((((queryResultHash * 31 + idMaxCountHash) * 31 + idCountHash) * 31 + currentIdSeqHash) * 31 + bondedHash) * 31 + idsHash;
   }

   @Override
   public String toString() {
      return "QueryBluetoothNearbyAuthResponse(queryResult=" + this.queryResult + ", idMaxCount=" + this.idMaxCount + ", idCount=" + this.idCount + ", currentIdSeq=" + this.currentIdSeq + ", bonded=" + this.bonded + ", ids=" + this.ids + ")";
   }
}
