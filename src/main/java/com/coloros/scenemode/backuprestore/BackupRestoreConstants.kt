/*
 * Holds the folder and file name that the backup plugin joins under the backup root path.
 */
package com.coloros.scenemode.backuprestore

import java.io.File

class BackupRestoreConstants {
    companion object {
        val BACKUP_FOLDER: String = "Setting" + File.separator + "SimpleMode"

        const val BACKUP_FILE: String = "SimpleMode.xml"
    }
}
