package com.dranero.util.ui.reuse.java;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.core.JavaModelStatus;

/**
 * This object represents a Java method.
 */
public class MethodData extends ParameterData implements IMethodData
{
   private IParameterData[] parameters;

   /**
    * Creates a method with default modifiers and a name.
    *
    * @param name The name that should be used.
    */
   public MethodData(String name)
   {
      // Uses the same modifier value as MethodComponent's POSSIBLE_MODIFIER_DATA.
      this(name, 511);
   }

   /**
    * Creates a method with a name and modifiers.
    *
    * @param name The name that should be used.
    * @param modifier Method modifiers.
    */
   public MethodData(String name, int modifier)
   {
      super(name, modifier);
   }

   /**
    * Creates a method with parameters and a name.
    *
    * @param name The name that should be used.
    * @param newParameters Parameters
    */
   public MethodData(String name, IParameterData[] newParameters)
   {
      this(name);
      setParameters(newParameters);
   }

   /**
    * Constructor for a method with the default modifiers and no name.
    */
   public MethodData()
   {
      // do nothing yet
   }

   /**
    * Creates a method with a type and a name.
    *
    * @param type The parameters type.
    * @param name The parameters name.
    */
   public MethodData(String name, String type)
   {
      super(name, type);
   }

   /**
    * Creates a method with a type and a name.
    *
    * @param type The parameters type.
    * @param name The parameters name.
    * @param modifiers The parameters modifiers.
    */
   public MethodData(String name, String type, int modifiers)
   {
      super(name, type, modifiers);
   }

   /**
    * Creates a method with parameters, modifiers and a name.
    *
    * @param name The name that should be used.
    * @param modifiers Method modifiers.
    * @param newParameters Method parameters.
    */
   public MethodData(String name, int modifiers, IParameterData[] newParameters)
    {
      this(name, modifiers);
      setParameters(newParameters);
   }

   /**
    * Gets the method parameter.
    *
    * @return The methods calling parameters.
    */
   public IParameterData[] getParameters()
   {
      // Lazily replaced by an empty array, so this never returns null.
      if (parameters == null)
      {
         parameters = new IParameterData[0];
      }

      return parameters;
   }

   /**
    * Sets the method parameter (if the parameters are not equal to the current parameters).
    *
    * @param parameters The new parameters.
    */
   public void setParameters(IParameterData[] parameters)
   {
      // The argument must not be null. Array equals is reference identity, so only passing the
      // same array instance is a no-op. Any other array replaces the current one, even with equal
      // contents.
      if (!parameters.equals(getParameters()))
      {
         this.parameters = parameters;
      }
   }

   /**
    * Example: if the superclass signature is S and the parameters yield P1 and P2, the result is
    * "S(P1, P2)". With no parameters, it is "S()".
    */
   public String getSignature()
   {
      String signature = super.getSignature();
      String result = signature + "(";
      IParameterData[] parameters = getParameters();

      for (int i = 0; i < parameters.length; ++i)
      {
         String parameterSignature = "";
         IParameterData data = parameters[i];

         // A parameter that is not an ISignatureProvider adds an empty string, but the separating
         // comma is still written.
         if (data instanceof ISignatureProvider)
          {
            ISignatureProvider provider = (ISignatureProvider) data;
            parameterSignature = provider.getSignature();
         }

         result += parameterSignature;

         if (i < (parameters.length - 1))
         {
            result += ", ";
         }
      }

      result += ")";

      return result;
   }

   protected int getDefaultModifier()
   {
      return 1;
   }

   /**
    * The parameters are checked in order and the first failing status wins. The duplicate-name
    * check runs only if every parameter is valid.
    */
   public IStatus getValidationStatus()
   {
      IStatus validationStatus = super.getValidationStatus();

      for (int i = 0; validationStatus.isOK() && (i < getParameters().length); ++i)
      {
         validationStatus = getParameters()[i].getValidationStatus();
      }

      if (validationStatus.isOK())
      {
         if (containsDuplicateParameters() != null)
         {
            validationStatus = new JavaModelStatus(IStatus.ERROR, "Duplicate parameter name: " + containsDuplicateParameters());
         }
      }

      return validationStatus;
   }

   /**
    * Returns the first duplicated parameter name.
    *
    * @return The first duplicated parameter name or null, if not found.
    */
   private String containsDuplicateParameters()
   {
      // Returns the first name that appears a second time, in parameter order. Example: names [a,
      // b, a, b] give "a". The map is used only as a set of seen names.
      String duplicate = null;
      Map map = new HashMap();

      for (int i = 0; (duplicate == null) && (i < getParameters().length); ++i)
      {
         String name = getParameters()[i].getName();

         if (map.containsKey(name))
         {
            duplicate = name;
         }
         else
         {
            map.put(name, "");
         }
      }

      return duplicate;
   }

   /**
    * Checks method based on the names and parameters.
    */
   public boolean equalsSignature(IJavaData data)
   {
      boolean equal = false;

      if (data instanceof IMethodData)
      {
         IMethodData other = (IMethodData) data;

         if (getName().equals(other.getName()))
         {
            IParameterData[] parameters = getParameters();
            IParameterData[] otherParameters = other.getParameters();

            if (parameters.length == otherParameters.length)
            {
               int matches = 0;
               int length = parameters.length;

               // methods without parameters are equal by name alone
               if (length == 0)
               {
                  equal = true;
               }
               else
               {
                  // All positions are compared, and the count must reach the full length for a
                  // match.
                  for (int index = 0; index < length; ++index)
                  {
                     String thisFullQTypeName = parameters[index].getFullQualifiedTypeName();
                     String otherFullQTypeName = otherParameters[index].getFullQualifiedTypeName();
                     int thisArrayDimension = parameters[index].getArrayDimension();
                     int otherArrayDimension = otherParameters[index].getArrayDimension();

                     // check if both types are equal
                     if (thisFullQTypeName.equals(otherFullQTypeName) && (thisArrayDimension == otherArrayDimension))
                     {
                        ++matches;
                     }
                  }

                  if (matches == length)
                  {
                     equal = true;
                  }
               }
            }
         }
      }

      return equal;
   }
}
