/*
 * Ordered, indexable list of attribute names shown for one element kind.
 */
package zensalia.properties.attribute.declaration;

public interface AttributeDeclaration {

	int getLength();
	String item(int index);
}
