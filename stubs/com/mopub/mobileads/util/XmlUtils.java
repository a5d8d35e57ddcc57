/*
 * Replacement for mopub's XmlUtils (not served): child-node lookups by name and a node's text,
 * written from VerificationResourceParser's calls.
 */
package com.mopub.mobileads.util;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class XmlUtils {

    /** The first child element named nodeName, or null. */
    public static Node getFirstMatchingChildNode(Node node, String nodeName) {
        List<Node> nodes = getMatchingChildNodes(node, nodeName);
        return nodes == null || nodes.isEmpty() ? null : nodes.get(0);
    }

    /** The child elements named nodeName in document order; null for a null node or name. */
    public static List<Node> getMatchingChildNodes(Node node, String nodeName) {
        if (node == null || nodeName == null) {
            return null;
        }
        List<Node> nodes = new ArrayList<>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (nodeName.equals(children.item(i).getNodeName())) {
                nodes.add(children.item(i));
            }
        }
        return nodes;
    }

    /** The node's trimmed text, or null when it has none. */
    public static String getNodeValue(Node node) {
        if (node == null || node.getFirstChild() == null || node.getFirstChild().getNodeValue() == null) {
            return null;
        }
        return node.getFirstChild().getNodeValue().trim();
    }
}
