/*
 * Parses a semicolon-separated command string from a JSON object's name field into typed commands
 * with quoted arguments, and carries out the one command form that stores a tid value.
 * parseCommands drops segments that match no known prefix, and executeCommand acts only on a
 * parsed command's args.
 */
package app.ui.support;

import android.text.TextUtils;

import androidx.emoji2.text.o_2;

import java.util.ArrayList;

import org.json.JSONObject;

import app.common.AmountFormatter;
import app.tid.TidStore;

public final class JsCommand {
    public String[] args;
    public int type;

    /**
     * Returns an empty list when actionInfo is null or its name is missing or empty.
     */
    public static ArrayList parseCommands(JSONObject actionInfo) {
        ArrayList arrayList = new ArrayList();
        if (actionInfo != null) {
            String ss = actionInfo.optString("name", "");
            String[] strCmds = TextUtils.isEmpty(ss) ? null : ss.split(";");

            int index = 0;
            while (strCmds != null && index < strCmds.length) {
                // The segment is trimmed, so leading spaces after ';' do not stop a prefix from
                // matching.
                String trimmed = strCmds[index].trim();
                // the command type is the first one whose prefix the command starts with
                int cmdType = 1;
                if (!TextUtils.isEmpty(trimmed)) {
                    for (int candidate : AmountFormatter.values(6)) {
                        String prefix;
                        switch (candidate) {
                            case 1:
                                prefix = "none";
                                break;
                            case 2:
                                prefix = "js://wappay";
                                break;
                            case 3:
                                prefix = "js://update";
                                break;
                            case 4:
                                prefix = "loc:openweb";
                                break;
                            case 5:
                                prefix = "loc:setResult";
                                break;
                            case 6:
                                prefix = "loc:exit";
                                break;
                            default:
                                throw null;
                        }
                        if (trimmed.startsWith(prefix)) {
                            cmdType = candidate;
                            break;
                        }
                    }
                }

                // Type 1 covers empty segments, segments starting with none, and segments matching
                // no prefix, and none of these produce a command.
                if (cmdType != 1) {
                    String str4 = strCmds[index];
                    JsCommand cmd = new JsCommand();
                    cmd.type = cmdType;
                    ArrayList arrayList2 = new ArrayList();
                    // Brackets are searched in the untrimmed segment, and without a '(' before a
                    // later ')' args stays null.
                    int leftBracket = str4.indexOf('(');
                    int rightBracket = str4.lastIndexOf(')');
                    String[] arr = null;
                    if (leftBracket != -1 && rightBracket != -1 && rightBracket > leftBracket) {
                        String substring = str4.substring(leftBracket + 1, rightBracket);
                        // Example: ('tid', 'a1', 'b2') has inner text 'tid', 'a1', 'b2'. Splitting
                        // on quote, comma, quote with optional spaces gives 'tid then a1 then b2',
                        // and stripping all single and double quotes gives tid, a1, b2. Limit -1
                        // keeps empty trailing parts.
                        for (String part : substring.split("' *, *'", -1)) {
                            arrayList2.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
                        }
                        arr = (String[]) arrayList2.toArray(new String[0]);
                    }
                    cmd.args = arr;
                    arrayList.add(cmd);
                }
                index++;
            }
        }
        return arrayList;
    }

    public static void executeCommand(JsCommand command) {
        String[] strArr = command.args;
        // Only an args of exactly three elements that begins with tid has an effect: elements 1
        // and 2 are saved as a pair in the TidStore, and nothing is saved when either is empty.
        if (strArr.length == 3 && TextUtils.equals("tid", strArr[0])) {
            TidStore store = TidStore.getInstance(o_2.b().b);
            String tid = strArr[1];
            String str2 = strArr[2];
            if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(str2)) {
                store.save(tid, str2);
            }
        }
    }
}
