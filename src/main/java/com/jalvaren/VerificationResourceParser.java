/*
 * Collects script values from an XML node into a set of strings, looking down two levels of child
 * elements. It returns early with an empty set when either level is missing.
 */
package com.jalvaren;

import android.support.annotation.NonNull;

import com.mopub.common.Preconditions;
import com.mopub.mobileads.util.XmlUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Node;

/**
 * Reads the JavaScriptResource values of the Verification nodes
 * found under the AdVerifications node.
 */
public class VerificationResourceParser {

    private final Node node;

    public VerificationResourceParser(@NonNull final Node node) {
        // Rejects a null node when the parser is built, so getVerificationResources can use it
        // without checking.
        Preconditions.checkNotNull(node);
        this.node = node;
    }

    @NonNull
    public Set<String> getVerificationResources() {
        // Builds a new set on each call. Duplicate script values collapse into one, and only the
        // first JavaScriptResource under each Verification is read.
        Set<String> outScripts = new HashSet<String>();
        final Node adVerificationNode = XmlUtils.getFirstMatchingChildNode(
                node, "AdVerifications");
        if (adVerificationNode == null) {
            return outScripts;
        }
        final List<Node> verificationNodes = XmlUtils.getMatchingChildNodes(
                adVerificationNode, "Verification");
        if (verificationNodes == null) {
            return outScripts;
        }
        for (Node verificationNode : verificationNodes) {
            final Node resourceNode = XmlUtils.getFirstMatchingChildNode(
                    verificationNode, "JavaScriptResource");
            if (resourceNode != null) {
                String scriptValue = XmlUtils.getNodeValue(resourceNode);
                outScripts.add(scriptValue);
            }
        }
        return outScripts;
    }
}
