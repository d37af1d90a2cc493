/*
 * Contract for binding a user id as this device's push alias.
 */
package app.push

interface PushRepository {
    suspend fun bindPush(userId: String): Boolean
}
