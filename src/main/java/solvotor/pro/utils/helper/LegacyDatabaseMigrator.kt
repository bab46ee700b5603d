/*
 * Declares an empty class annotated as a single shared injection instance.
 */
package solvotor.pro.utils.helper

import javax.inject.Singleton

@Singleton
class LegacyDatabaseMigrator
