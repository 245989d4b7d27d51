// Stand-in for the upload service library: only its namespace field.
package net.gotev.uploadservice;

public class UploadService {
    public static String NAMESPACE;
}
