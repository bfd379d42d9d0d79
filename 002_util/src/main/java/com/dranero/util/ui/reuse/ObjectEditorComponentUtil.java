/*
 * Recognizes and strips the fixed prefixes that tag a change message with a severity, from info to
 * error; a message's prefix index is its position in the prefix array.
 */
package com.dranero.util.ui.reuse;

public class ObjectEditorComponentUtil {
    public static final String[] CHANGE_MSG_PREFIXES = {
        "{$INFO}"
        , "{$LEAVABLE_WARNING}"
        , "{$UNLEAVABLE_WARNING}"
        , "{$ERROR}"
    };
    
    public static int getMsgPrefixIndex(String msg) {
        // With four prefixes this is 5, a value no match can return; a null message also gets it.
        int notFound = CHANGE_MSG_PREFIXES.length + 1;
        if(msg == null)
            return notFound;
        for(int i = 0; i < CHANGE_MSG_PREFIXES.length; i++)
            if(msg.startsWith(CHANGE_MSG_PREFIXES[i]))
                return i;
        return notFound;
    }
    
    public static String removeMsgPrefix(String msg) {
       if(msg == null)
           return msg;
       int notFound = CHANGE_MSG_PREFIXES.length + 1;
       for(int i = 0; i < CHANGE_MSG_PREFIXES.length; i++)
           if(msg.startsWith(CHANGE_MSG_PREFIXES[i]))
               return msg.substring(CHANGE_MSG_PREFIXES[i].length());
       return msg;
   }
}
