/*
 * Names the two angle units a calculation can use: radians or degrees.
 */
package unnamed;

public enum AngleUnit 
{
	Radian,
	Degree
}
