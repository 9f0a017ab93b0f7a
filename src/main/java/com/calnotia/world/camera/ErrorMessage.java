/*
 * Holds fixed user-facing messages as static methods for permission prompts, network failure and
 * location lookup. Each method takes no input and returns a constant literal, so callers need no
 * instance.
 */
package com.calnotia.world.camera;

public class ErrorMessage {


    public static String getRequiresCameraPermissionMessage() {
        return "Media Connect needs storage, camera, audio, phonestate permissions in order to use all functionality";
    }

    public static String getRequiresStoragePermissionMessage() {
        return "Media Connect needs storage and camera permission in order to set profile picture ";
    }

    public static String getRequiredCameraPermissionMessage() {
        return "Media Connect needs camera permissions in order to use all functionality";
    }

    public static String getRequiredAttachmentPermissionMessage() {
        return "Media Connect needs storage, camera permissions in order to use all functionality";
    }

    public static String getRequiredGalleyPermissionMessage() {
        return "Media Connect needs gallery permissions in order to use all functionality";
    }

    public static String getNetworkError() {
        return "Please check your internet / Wi-Fi connection";
    }

    /**
     * The three never-ask-again messages differ only in the permission they name, and each one
     * points the user to the settings screen.
     */
    public static String getNeveraskagainforCamera() {
        return "User does not have permissions for camera access please go to setting and provide the permission.";
    }

    public static String getNeveraskagainforGallery() {
        return "User does not have permissions for external storage access please go to setting and provide the permission.";
    }

    public static String getNeveraskagainforLocation() {
        return "User does not have permissions for location access please go to setting and provide the permission.";
    }


    /**
     * Returns the message for a failed lookup of the current location.
     */
    public static String Unableaddress() {
        return "Unable to get your current location.";
    }


}
