/*
 * Share options as plain enum constants, with no fields or behavior.
 */
package unnamed;

public enum ShareMode {
    none,
    copyText,
    sendText,
    addGallery,
    sendImage,
    bluetooth
}
