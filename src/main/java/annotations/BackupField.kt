package annotations

/**
 * Names a field that BackupSerializer writes to and reads from the backup file.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class BackupField(val value: String)
