/*
 * Recognizes the severity prefixes of editor messages: one method maps a message to the position
 * of its prefix, the other strips that prefix off and returns the rest.
 */
package com.dranero.util.ui.reuse;

public class ObjectEditorComponentUtil {
    
    /**
     * Array order defines the indexes returned by getMsgPrefixIndex: info 0, leavable warning 1,
     * unleavable warning 2, error 3.
     */
    public static final String CHANGE_MSG_PREFIXES[] = {
             IObjectEditorComponent.SEVERITY_PREFIX_INFO,
             IObjectEditorComponent.SEVERITY_PREFIX_LEAVABLE_WARNING,
             IObjectEditorComponent.SEVERITY_PREFIX_UNLEAVABLE_WARNING,
             IObjectEditorComponent.SEVERITY_PREFIX_ERROR
    };
    
    public static int getMsgPrefixIndex(String changeAllowedComment) {
        // With four prefixes the no-prefix result is 5, above the last real index 3; a null
        // message also yields 5.
        int ret = CHANGE_MSG_PREFIXES.length + 1; //no prefix
        if (changeAllowedComment != null) {
            for (int i = 0; i < CHANGE_MSG_PREFIXES.length; i++) {
                if (changeAllowedComment.startsWith(CHANGE_MSG_PREFIXES[i])) {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }
    
    public static String removeMsgPrefix(String text) {
        String ret = text;
        // A null text is returned as null, and text without a known prefix is returned unchanged.
        if (text != null) {
            int prefix = CHANGE_MSG_PREFIXES.length + 1; //no prefix
            for (int i = 0; i < CHANGE_MSG_PREFIXES.length; i++) {
                if (text.startsWith(CHANGE_MSG_PREFIXES[i])) {
                    ret = text.substring(CHANGE_MSG_PREFIXES[i].length());
                    break;
                }
            }
        }
        return ret;        
    }
}
