package com.vallelia.veryfitpro.data.backup.recover;

import com.vallelia.veryfitpro.Constants;

public class HealthDataRecoverConstants {

    /** Where the backup zip is downloaded to. */
    public static final String ZIP_DATA_FILE_PATH = Constants.APP_PATH + "/backup_download";
    /** Where the downloaded zip is unpacked. */
    public static final String UNZIP_PATH = ZIP_DATA_FILE_PATH + "/unzip";
    /** The backup's info file once unpacked. */
    public static final String HEALTH_DATA_INFO_FILE_PATH = UNZIP_PATH + "/info.json";
}
